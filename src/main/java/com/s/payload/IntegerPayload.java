/*
 * Carries a single mutable int, which describe renders in decimal.
 */
package com.s.payload;

public final class IntegerPayload extends Payload {
    public int value;

    public IntegerPayload(int value){
        this.value = value;
    }
    @Override public final void describe(){
        new StringBuilder(27).append("Integer Payload ").append(value);
    }
}
