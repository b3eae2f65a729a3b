/*
 * Holds one list row: the four texts a row shows, and the volcano and bulletin ids that a tap
 * saves for the bulletin page. Every field is final, so a row never changes once it is built.
 */
package model;

/**
 * One row of a bulletin list.
 */
public final class BulletinItem {
    public final String name;
    public final String type;
    public final int vdId;
    public final int bId;
    public final String day;
    public final String month;

    public BulletinItem(String name, String type, int vdId, int bId, String day, String month) {
        this.name = name;
        this.type = type;
        this.vdId = vdId;
        this.bId = bId;
        this.day = day;
        this.month = month;
    }
}
