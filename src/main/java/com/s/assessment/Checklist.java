package com.s.assessment;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/** Steps run in order until one yields a result (an outcome): that result, else empty. */
public final class Checklist<T> implements Pipeline<Optional<T>> {
    private final List<Assessment> steps = new ArrayList<>();

    @Override
    public void add(Assessment step) {
        steps.add(step);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Optional<T> performAssessment() {
        for (Assessment step : steps) {
            Optional<T> result = (Optional<T>) step.performAssessment();
            if (result != null && result.isPresent()) {
                return result;
            }
        }
        return Optional.empty();
    }
}
