/*
 * Holds one live_streams row from Database.getLiveList, with every value kept as text.
 */
package models;

public class LiveItem {
    public String num, name, streamType, streamId, streamIcon, rating, rating5based, added, categoryId,
            containerExtension, customSid, directSource;
}
