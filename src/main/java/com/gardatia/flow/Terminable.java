package com.gardatia.flow;

/** What can end the transaction early: with a reason code, a message and whether the card may be tried again. */
public interface Terminable {
    void terminate(int reason, String message, boolean tryAgain);

    final class DefaultImpls {
        private DefaultImpls() {
        }

        /** Terminates with the defaults for the arguments the mask names (bit 0 reason 0, bit 1 no message, bit 2 no retry). */
        public static void terminate$default(Terminable terminable, int reason, String message, boolean tryAgain, int mask) {
            terminable.terminate((mask & 1) != 0 ? 0 : reason, (mask & 2) != 0 ? null : message,
                    (mask & 4) == 0 && tryAgain);
        }
    }
}
