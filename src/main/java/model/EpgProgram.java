/*
 * Holds one guide entry as EpgDatabase.getPrograms copies it, with the stop column stored in end.
 */
package model;

/** One programme of the guide; start and end as stored ("yyyyMMddHHmmss +0000"). */
public class EpgProgram {
    public String start;
    public String end;
    public String title;
    public String description;
}
