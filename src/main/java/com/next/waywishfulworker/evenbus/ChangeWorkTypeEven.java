/*
 * Holds four public strings, pid, pname, id and tname, which the constructor sets in that argument
 * order.
 */
package com.next.waywishfulworker.evenbus;

public class ChangeWorkTypeEven {
    public String pid;
    public String pname;
    public String id;
    public String tname;

    public ChangeWorkTypeEven(String pid, String pname, String id, String tname) {
        this.pid = pid;
        this.pname = pname;
        this.id = id;
        this.tname = tname;
    }
}
