package com.s.flow;

/** A session a step can fail: with an error code, a detail and whether the card may be tried again. */
public interface FailableSession {
    void fail(ErrorCode code, Object detail, boolean tryAgain);

    final class FailureDefaults {
        private FailureDefaults() {
        }

        /** Fails with the defaults for the arguments the mask names (bit 1 no detail, bit 2 no retry). */
        public static void fail(FailableSession session, ErrorCode code, Object detail, boolean tryAgain, int mask) {
            session.fail(code, (mask & 2) != 0 ? null : detail, (mask & 4) == 0 && tryAgain);
        }
    }
}
