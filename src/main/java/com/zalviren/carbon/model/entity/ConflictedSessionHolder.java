/*
 * Wraps a list of ConflictedSession objects so it can be passed as one value; the constructor and
 * setter keep the caller's list reference, so changes made through either side are shared.
 */
package com.zalviren.carbon.model.entity;

import java.util.ArrayList;

public class ConflictedSessionHolder {

    private ArrayList<ConflictedSession> conflictedSessionList;

    public ConflictedSessionHolder(ArrayList<ConflictedSession> conflictedSessionList) {
        this.conflictedSessionList = conflictedSessionList;
    }

    public ArrayList<ConflictedSession> getConflictedSessionList() {
        return conflictedSessionList;
    }

    public void setConflictedSessionList(ArrayList<ConflictedSession> conflictedSessionList) {
        this.conflictedSessionList = conflictedSessionList;
    }
}
