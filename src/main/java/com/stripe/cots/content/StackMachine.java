/*
 * Interprets instructions one at a time over typed int, long and object arrays that all share one
 * stack pointer, so an int push and a later object push at the same depth land on the same index
 * in different arrays. Constructors place up to six objects in object slots 8 to 13 and start with
 * an empty stack. Callers set objectInput, longInput or frameSize before an instruction that reads
 * them, step through execute, and then read intResult, longResult or objectResult. Instruction 3
 * unwinds a frame, after which instructions 4, 8 and 12 read successive slots upward from the
 * frame base.
 */
package com.stripe.cots.content;

public class StackMachine {
    /**
     * Base of the current frame after instruction 3; instructions 4, 8 and 12 read from here and
     * step it upward. It starts at -1, so such a read before instruction 3 throws
     * ArrayIndexOutOfBoundsException.
     */
    private int readPointer;

    /**
     * Single next-free index shared by the int, long and object arrays; a push in one array and a
     * pop in another move the same counter.
     */
    private int stackPointer;
    /**
     * Nineteen slots per array; a push past index 18 throws ArrayIndexOutOfBoundsException.
     */
    private final int[] intStack = new int[19];
    public int intResult;
    /**
     * Count of slots dropped by instruction 3 and the value pushed by instruction 13; the caller
     * sets it before those run.
     */
    public int frameSize;

    /**
     * Besides stack use, slots 9, 14 and 17 act as fixed long registers, written by instructions
     * 10, 6 and 16 and read back by 15, 9 and 21.
     */
    private final long[] longStack = new long[19];
    public long longResult;
    public long longInput;

    private final float[] floatStack = new float[19];

    private final double[] doubleStack = new double[19];

    /**
     * Slots 8 to 13 hold the constructor arguments; instruction 7 pushes slot 8 and instruction 2
     * writes slot 12.
     */
    private final Object[] objectStack = new Object[19];
    public Object objectResult;
    public Object objectInput;

    /**
     * Each constructor stores its arguments in consecutive object slots from 8 and starts with an
     * empty stack and no frame.
     */
    public StackMachine(Object in0) {
        objectStack[8] = in0;
        stackPointer = 0;
        readPointer = -1;
    }

    public StackMachine(Object in0, Object in1) {
        objectStack[8] = in0;
        objectStack[9] = in1;
        stackPointer = 0;
        readPointer = -1;
    }

    public StackMachine(Object in0, Object in1, Object in2, Object in3, Object in4, Object in5) {
        objectStack[8] = in0;
        objectStack[9] = in1;
        objectStack[10] = in2;
        objectStack[11] = in3;
        objectStack[12] = in4;
        objectStack[13] = in5;
        stackPointer = 0;
        readPointer = -1;
    }

    public StackMachine(Object in0, Object in1, Object in2) {
        objectStack[8] = in0;
        objectStack[9] = in1;
        objectStack[10] = in2;
        stackPointer = 0;
        readPointer = -1;
    }

    public StackMachine(Object in0, Object in1, Object in2, Object in3) {
        objectStack[8] = in0;
        objectStack[9] = in1;
        objectStack[10] = in2;
        objectStack[11] = in3;
        stackPointer = 0;
        readPointer = -1;
    }

    public StackMachine(Object in0, Object in1, Object in2, Object in3, Object in4) {
        objectStack[8] = in0;
        objectStack[9] = in1;
        objectStack[10] = in2;
        objectStack[11] = in3;
        objectStack[12] = in4;
        stackPointer = 0;
        readPointer = -1;
    }

    // Runs a single instruction; returns 0 when it was handled, otherwise the instruction itself.
    public int execute(int programCounter) {
        switch (programCounter) {
            case 1: {
                objectStack[stackPointer++] = objectInput;
                return 0;
            }
            case 2: {
                stackPointer--;
                // Pops the top object, clears its slot, copies it into slot 12 and pushes it back,
                // so the stack depth is unchanged.
                Object val0 = objectStack[stackPointer];
                objectStack[stackPointer] = null;
                objectStack[12] = val0;
                objectStack[stackPointer++] = objectStack[12];
                return 0;
            }
            case 3: {
                // Drops frameSize slots and points readPointer at the new top: with stackPointer 5
                // and frameSize 3 both become 2, and later reads start at slot 2.
                readPointer = stackPointer -= frameSize;
                return 0;
            }
            case 4: {
                objectResult = objectStack[readPointer];
                // Clearing the slot after the read releases the reference for garbage collection.
                objectStack[readPointer++] = null;
                return 0;
            }
            case 5: {
                longStack[stackPointer++] = longInput;
                return 0;
            }
            case 6: {
                stackPointer--;
                longStack[14] = longStack[stackPointer];
                return 0;
            }
            case 7: {
                objectStack[stackPointer++] = objectStack[8];
                return 0;
            }
            case 8: {
                longResult = longStack[readPointer++];
                return 0;
            }
            case 9: {
                stackPointer--;
                // Replaces the top object with the long in register 14 at the same depth: the
                // object reference is cleared and the long array gets the value.
                objectStack[stackPointer] = null;
                longStack[stackPointer++] = longStack[14];
                return 0;
            }
            case 10: {
                stackPointer--;
                longStack[9] = longStack[stackPointer];
                return 0;
            }
            case 11: {
                intStack[stackPointer++] = 0;
                return 0;
            }
            case 12: {
                intResult = intStack[readPointer++];
                return 0;
            }
            case 13: {
                intStack[stackPointer++] = frameSize;
                return 0;
            }
            case 14: {
                stackPointer--;
                objectStack[stackPointer] = null;
                return 0;
            }
            case 15: {
                longStack[stackPointer++] = longStack[9];
                return 0;
            }
            case 16: {
                stackPointer--;
                longStack[17] = longStack[stackPointer];
                return 0;
            }
            case 17: {
                intStack[stackPointer++] = 64;
                return 0;
            }
            case 18: {
                intStack[stackPointer++] = 0;
                intStack[stackPointer++] = 0;
                intStack[stackPointer++] = 0;
                return 0;
            }
            case 19: {
                intStack[stackPointer++] = 18344;
                return 0;
            }
            case 20: {
                stackPointer--;
                // Subtracts the top from the one below and keeps only the low 16 bits as an
                // unsigned char: 5 minus 7 gives -2, stored as 65534.
                intStack[stackPointer - 1] = intStack[stackPointer - 1] - intStack[stackPointer];
                intStack[stackPointer - 1] = (char) intStack[stackPointer - 1];
                return 0;
            }
            case 21: {
                longStack[stackPointer++] = longStack[17];
                return 0;
            }
            case 22: {
                // Pushes 0L and pops it straight back to compare the long below against zero; the
                // result -1, 0 or 1 replaces it in the int array, so -5L gives -1.
                longStack[stackPointer++] = 0L;
                stackPointer--;
                intStack[stackPointer - 1] = (longStack[stackPointer - 1] < longStack[stackPointer]) ? (-1) : ((longStack[stackPointer - 1] == longStack[stackPointer]) ? 0 : 1);
                return 0;
            }
            case 23: {
                stackPointer--;
                intStack[stackPointer - 1] = intStack[stackPointer - 1] + intStack[stackPointer];
                return 0;
            }
            case 24: {
                intStack[stackPointer - 1] = (char) intStack[stackPointer - 1];
                return 0;
            }
            case 25: {
                stackPointer--;
                objectStack[stackPointer] = null;
                // Turns the top object slot into an int 1 at the same depth.
                intStack[stackPointer++] = 1;
                return 0;
            }
            case 26: {
                intStack[stackPointer++] = 2;
                return 0;
            }
            case 27: {
                intStack[stackPointer++] = 2;
                stackPointer--;
                // Pushes 2 and takes the remainder by Java's sign rules: 7 gives 1 and -7 gives
                // -1.
                intStack[stackPointer - 1] = intStack[stackPointer - 1] % intStack[stackPointer];
                return 0;
            }
            case 28: {
                // Peeks the top int without popping, unlike instruction 37.
                intResult = intStack[stackPointer - 1];
                return 0;
            }
            case 29: {
                return 0;
            }
            case 30: {
                intStack[stackPointer++] = 49;
                return 0;
            }
            case 31: {
                stackPointer--;
                intStack[stackPointer - 1] = intStack[stackPointer - 1] + intStack[stackPointer];
                // Adds the top two ints, then duplicates the sum: 3 and 4 leave 7 and 7.
                intStack[stackPointer++] = intStack[stackPointer - 2];
                return 0;
            }
            case 32: {
                intStack[stackPointer++] = 128;
                stackPointer--;
                intStack[stackPointer - 1] = intStack[stackPointer - 1] % intStack[stackPointer];
                return 0;
            }
            case 33: {
                stackPointer--;
                intStack[stackPointer - 1] = intStack[stackPointer - 1] % intStack[stackPointer];
                return 0;
            }
            case 34: {
                stackPointer--;
                // Pops the top int and reduces it to 0 for zero and 1 for any other value.
                intResult = (intStack[stackPointer] == 0) ? 0 : 1;
                return 0;
            }
            case 35: {
                // Takes the top object out without moving stackPointer, leaving a null slot at
                // that depth.
                objectResult = objectStack[stackPointer - 1];
                objectStack[stackPointer - 1] = null;
                return 0;
            }
            case 36: {
                objectStack[stackPointer++] = null;
                return 0;
            }
            case 37: {
                intResult = intStack[--stackPointer];
                return 0;
            }
            case 38: {
                intStack[stackPointer++] = 1;
                return 0;
            }
            case 39: {
                // Clears every object slot below stackPointer, empties the stack and pushes
                // objectInput as its only entry; slots at or above the old pointer are left as
                // they were.
                for (int index = stackPointer - 1; index >= 0; index--) {
                    objectStack[index] = null;
                }
                stackPointer = 0;
                objectStack[stackPointer++] = objectInput;
                return 0;
            }
            case 40: {
                intStack[stackPointer++] = 2;
                intStack[stackPointer++] = 2;
                return 0;
            }
            case 41: {
                stackPointer--;
                // Takes the remainder of the top two ints, then drops one more entry and clears
                // its object slot, so two entries leave in all.
                intStack[stackPointer - 1] = intStack[stackPointer - 1] % intStack[stackPointer];
                stackPointer--;
                objectStack[stackPointer] = null;
                return 0;
            }
            case 42: {
                intStack[stackPointer++] = 3858;
                return 0;
            }
            case 43: {
                intStack[stackPointer++] = 16;
                return 0;
            }
            case 44: {
                stackPointer--;
                // With a, b, c on top it computes a + (b >> c) using a sign-extending shift: 1,
                // 32, 4 gives 1 + 2 = 3.
                intStack[stackPointer - 1] = intStack[stackPointer - 1] >> intStack[stackPointer];
                stackPointer--;
                intStack[stackPointer - 1] = intStack[stackPointer - 1] + intStack[stackPointer];
                return 0;
            }
            case 45: {
                intStack[stackPointer++] = 2;
                intStack[stackPointer++] = 2;
                stackPointer--;
                // The net effect is a push of 2 % 2, which is 0.
                intStack[stackPointer - 1] = intStack[stackPointer - 1] % intStack[stackPointer];
                return 0;
            }
            default:
                return programCounter;
        }
    }
}
