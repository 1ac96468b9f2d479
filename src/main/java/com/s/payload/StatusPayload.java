/*
 * Carries a nullable Boolean status with optional tag values. The one-argument constructor leaves
 * the tag values null, and describe then appends an empty string in their place.
 */
package com.s.payload;

import com.velraria.probe.TagValues;

public final class StatusPayload extends Payload {

    public TagValues tagValues;
    public Boolean status;

    public StatusPayload(TagValues tags, Boolean status) {
        this.tagValues = tags;
        this.status = status;
    }

    public StatusPayload(Boolean status) {
        this.status = status;
    }

    @Override public final void describe(){
        if(tagValues == null){
            new StringBuilder(41).append("Status :")
                    .append(status).append(" ")
                    .append("");
        } else {
        new StringBuilder(41).append("Status :")
                .append(status).append(" ")
                .append(tagValues.toString());
        }
    }
}
