package com.s.assessment;

/** One check or step of the kernel: a Boolean for a check, an Optional for a step with an outcome. */
public interface Assessment {
    Object performAssessment();
}
