package com.velraria.probe;

import com.s.bytes.ByteString;

/** CVM Results (9F34): the method performed, its condition and the result. */
public final class CvmResults extends Record {
    public enum Method {
        NO_CVM_REQUIRED(0x3F), CDCVM(0x01);

        final byte code;

        Method(int code) {
            this.code = (byte) code;
        }
    }

    public enum Result {
        UNKNOWN(0x00), FAILED(0x01), SUCCESSFUL(0x02);

        private final byte code;

        Result(int code) {
            this.code = (byte) code;
        }

        public byte code() {
            return code;
        }
    }

    public CvmResults(TagHeader header, ByteString value) {
        super(header, value.length() == 3 ? value : ByteString.allocate(3));
    }

    public void setOutcomeCode(byte method, byte condition, byte result) {
        bytes[0] = method;
        bytes[1] = condition;
        bytes[2] = result;
    }

    public void setOutcome(Method method, Result result) {
        setOutcomeCode(method.code, (byte) 0, result.code);
    }

    public void set(Method method, Result result) {
        setOutcome(method, result);
    }
}
