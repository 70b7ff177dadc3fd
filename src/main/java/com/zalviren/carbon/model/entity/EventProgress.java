package com.zalviren.carbon.model.entity;

/**
 * Loading progress of an event: how far it is out of the total, and the step just done.
 */
public class EventProgress {

    private int total;
    private int progress;
    private int step;
    private Event event;

    public EventProgress(int total, int progress) {
        this.total = total;
        this.progress = progress;
    }

    public EventProgress(int total, int progress, int step) {
        this.total = total;
        this.progress = progress;
        this.step = step;
    }

    /**
     * Progress of loading the given event.
     */
    public EventProgress(Event event, int total, int progress) {
        this.event = event;
        this.total = total;
        this.progress = progress;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }
}
