package com.s.assessment;

/** Assessments run together as one. */
public interface Pipeline<T> extends Assessment {
    void add(Assessment assessment);

    @Override
    T performAssessment();
}
