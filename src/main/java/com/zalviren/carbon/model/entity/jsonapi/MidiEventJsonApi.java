/*
 * Registers the "midi_event" resource type over the shared event fields, adding no fields of its
 * own.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import com.zalviren.carbon.model.entity.jsonapi.base.BaseMidiEventJsonApi;

import moe.banana.jsonapi2.JsonApi;

@JsonApi(type = "midi_event")
public class MidiEventJsonApi extends BaseMidiEventJsonApi {

    private static final long serialVersionUID = 580830292952237857L;


}
