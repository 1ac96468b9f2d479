/*
 * Carries one reader error; AbstractCardReader passes this error to onError on receipt, and
 * describe skips a null error.
 */
package com.s.payload;

import com.s.error.ReaderError;

public final class ErrorIndicationPayload extends Payload {

    public final ReaderError error;


    public ErrorIndicationPayload(ReaderError error) {
        this.error = error;
    }

    @Override public final void describe(){
        if (error != null) {
            new StringBuilder(35).append("L1 Error Indication").append(error.getDescription());
        }
    }
}
