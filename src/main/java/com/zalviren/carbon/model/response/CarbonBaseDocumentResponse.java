package com.zalviren.carbon.model.response;

import moe.banana.jsonapi2.ResourceIdentifier;

/**
 * Document of calls whose answer matters only by its ret_* values or errors; any data is read as bare
 * identifiers.
 */
public class CarbonBaseDocumentResponse extends CarbonObjectDocument<ResourceIdentifier> {

    private static final long serialVersionUID = 8452016632907731585L;
}
