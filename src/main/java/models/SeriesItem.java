/*
 * Holds one series row from Database.getSeriesCategories, with every field copied as text.
 */
package models;

public class SeriesItem {
    public String num, name, seriesId, cover, plot, cast, director, genre, releaseDate, lastModified, rating, rating5based,
            backdropPath, youtubeTrailer, episodeRunTime, categoryId;
}
