package com.drarerex.frame.model.event;

/**
 * Posted by the NestActivity presenter once the activity can take a fragment.
 */
public class NestActivityReadyEvent {
}
