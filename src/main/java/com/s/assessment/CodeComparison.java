package com.s.assessment;

/** Whether the card's issuer country is the terminal's (a domestic transaction). */
public interface CodeComparison {
    boolean isDomestic();
}
