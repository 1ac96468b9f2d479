package com.s.assessment;

/** What a usage check does when the card may not be used here. */
public interface AccountsSource {
    void markNotAllowed();
}
