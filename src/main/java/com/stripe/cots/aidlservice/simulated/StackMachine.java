/*
 * Interprets one opcode per execute call. All stacks share a single top index, so an int push and
 * a reference push advance the same position, and a reference pop also pops the int slot at that
 * depth. Reference slots 8 and 9 hold the two constructor inputs and slot 10 holds a saved value.
 * Callers exchange data through the public fields: inputRef and operand go in; output and result
 * come out.
 */
package com.stripe.cots.aidlservice.simulated;

/**
 * Small stack interpreter: {@link #execute(int)} runs one opcode against the int and
 * reference stacks, returning 0 when handled and the opcode itself when unknown.
 */
public class StackMachine {
    /**
     * Eleven slots per stack. Slots 8 to 10 lie inside the reference array, so the depth must stay
     * below 8 to leave them intact.
     */
    private final int[] intStack = new int[11];
    private final long[] longStack = new long[11];
    private final float[] floatStack = new float[11];
    private final double[] doubleStack = new double[11];
    private final Object[] refStack = new Object[11];

    private int top;
    /**
     * Stays -1 until opcode 2 sets it, so opcode 2 must run before opcodes 3 or 24, or they index
     * -1 and throw.
     */
    private int readIndex;

    public Object inputRef;
    public Object output;
    public int operand;
    public int result;

    public StackMachine(Object input1, Object input2) {
        this.refStack[8] = input1;
        this.refStack[9] = input2;
        this.top = 0;
        this.readIndex = -1;
    }

    public int execute(int opcode) {
        switch (opcode) {
            case 1: {
                this.refStack[this.top++] = this.inputRef;
            }
            return 0;

            case 2: {
                // Drops operand entries and marks the first dropped one as the read cursor.
                // Opcodes 3 and 24 then walk upward through them in push order.
                this.top -= this.operand;
                this.readIndex = this.top;
            }
            return 0;

            case 3: {
                // Reads the reference at the cursor, advances the cursor and clears the slot it
                // read.
                Object v = this.refStack[this.readIndex++];
                this.refStack[this.readIndex - 1] = null;
                this.output = v;
            }
            return 0;

            case 4: {
                this.refStack[this.top++] = this.refStack[8];
            }
            return 0;

            case 5: {
                // Pops the top reference into slot 10, where opcode 6 can push it again later.
                this.top--;
                Object v = this.refStack[this.top];
                this.refStack[this.top] = null;
                this.refStack[10] = v;
            }
            return 0;

            case 6: {
                this.refStack[this.top++] = this.refStack[10];
            }
            return 0;

            case 7: {
                // Pushes 2 and 2, then replaces them with 2 % 2 = 0. The net effect is one push of
                // 0.
                this.intStack[this.top++] = 2;
                this.intStack[this.top++] = 2;
                this.top--;
                this.intStack[this.top - 1] = this.intStack[this.top - 1] % this.intStack[this.top];
            }
            return 0;

            case 8: {
                this.top--;
                this.refStack[this.top] = null;
            }
            return 0;

            case 9: {
                // Takes the top reference and clears its slot without changing top.
                Object v = this.refStack[this.top - 1];
                this.refStack[this.top - 1] = null;
                this.output = v;
            }
            return 0;

            case 10:
                return 0;

            case 11: {
                this.intStack[this.top++] = this.operand;
            }
            return 0;

            case 12: {
                this.intStack[this.top++] = 91;
            }
            return 0;

            case 13: {
                // duplicate the top two int values
                int base = this.top;
                this.top = base + 2;
                // With a, b on top, top grows by two. Slot t+1 gets b and slot t gets a, giving a,
                // b, a, b.
                this.intStack[this.top - 1] = this.intStack[this.top - 3];
                this.intStack[base] = this.intStack[this.top - 4];
            }
            return 0;

            case 14: {
                int base = this.top;
                this.top = base + 2;
                this.intStack[this.top - 1] = this.intStack[this.top - 3];
                this.intStack[base] = this.intStack[this.top - 4];
                // The same pair duplication as opcode 13, followed by a push of -1.
                this.intStack[this.top++] = -1;
            }
            return 0;

            case 15: {
                this.top--;
                this.intStack[this.top - 1] = this.intStack[this.top - 1] ^ this.intStack[this.top];
            }
            return 0;

            case 16: {
                this.top--;
                this.intStack[this.top - 1] = this.intStack[this.top - 1] ^ this.intStack[this.top];
                this.top--;
                this.refStack[this.top] = null;
                this.top--;
                // Pairs with the xor above: xor the top two ints, drop a reference slot, then AND
                // the next two.
                this.intStack[this.top - 1] = this.intStack[this.top - 1] & this.intStack[this.top];
            }
            return 0;

            case 17: {
                // copy the top int value below the two values beneath it, then drop a reference slot
                int dup = this.intStack[this.top - 1];
                // Worked example: x, y, z becomes z, x, y, z. The final top-- discards the extra
                // z, leaving z, x, y at the same depth.
                this.intStack[this.top++] = dup;
                this.intStack[this.top - 2] = this.intStack[this.top - 3];
                this.intStack[this.top - 3] = this.intStack[this.top - 4];
                this.intStack[this.top - 4] = dup;
                this.top--;
                this.refStack[this.top] = null;
            }
            return 0;

            case 18: {
                this.top--;
                this.intStack[this.top - 1] = this.intStack[this.top - 1] | this.intStack[this.top];
            }
            return 0;

            case 19: {
                // Java evaluates top++ before the right side, so top-2 reads the old top. This
                // duplicates the top int.
                this.intStack[this.top++] = this.intStack[this.top - 2];
            }
            return 0;

            case 20: {
                this.intStack[this.top++] = -1;
                this.top--;
                // Xor with -1 flips every bit (5 becomes -6). The swap then leaves the flipped
                // value below the value that was beneath it.
                this.intStack[this.top - 1] = this.intStack[this.top - 1] ^ this.intStack[this.top];
                int tmp = this.intStack[this.top - 1];
                this.intStack[this.top - 1] = this.intStack[this.top - 2];
                this.intStack[this.top - 2] = tmp;
            }
            return 0;

            case 21: {
                this.top--;
                this.refStack[this.top] = null;
                this.top--;
                this.intStack[this.top - 1] = this.intStack[this.top - 1] - this.intStack[this.top];
            }
            return 0;

            case 22: {
                this.intStack[this.top++] = 1;
                this.top--;
                this.intStack[this.top - 1] = this.intStack[this.top - 1] - this.intStack[this.top];
            }
            return 0;

            case 23: {
                // Duplicates the top int, then takes the copy modulo 128. For example, 300 gives
                // 44 and -5 stays -5, because Java's % keeps the sign.
                this.intStack[this.top++] = this.intStack[this.top - 2];
                this.intStack[this.top++] = 128;
                this.top--;
                this.intStack[this.top - 1] = this.intStack[this.top - 1] % this.intStack[this.top];
            }
            return 0;

            case 24: {
                // Reads the int at the cursor set by opcode 2 and advances the cursor.
                this.result = this.intStack[this.readIndex++];
            }
            return 0;

            case 25: {
                this.intStack[this.top++] = 2;
            }
            return 0;

            case 26: {
                this.top--;
                this.result = (this.intStack[this.top] != 0) ? 1 : 0;
            }
            return 0;

            case 27: {
                this.top--;
                // A zero divisor throws ArithmeticException.
                this.intStack[this.top - 1] = this.intStack[this.top - 1] % this.intStack[this.top];
            }
            return 0;

            case 28: {
                this.refStack[this.top++] = null;
            }
            return 0;

            case 29: {
                this.top--;
                this.result = this.intStack[this.top];
            }
            return 0;

            case 30: {
                this.intStack[this.top++] = 0;
            }
            return 0;

            case 31: {
                this.intStack[this.top++] = 1;
            }
            return 0;

            case 32: {
                // Clears only the reference slots below top. The reserved slots survive unless the
                // stack had grown into them.
                for (int i = this.top - 1; i >= 0; i--) {
                    this.refStack[i] = null;
                }
                this.top = 0;
                this.refStack[this.top++] = this.inputRef;
            }
            return 0;
        }
        // Unknown opcodes come back unchanged so the caller can tell them apart from handled ones,
        // which return 0.
        return opcode;
    }


}
