package com.velraria.routing;

import com.core.ids.Identifier;
import com.s.gw.Machine;
import com.s.gw.State;

/** The entry point's view of the kernel's state machine: where messages go next. */
public final class Router {
    private final Machine machine;

    public Router(Machine machine) {
        this.machine = machine;
    }

    public State current() {
        return machine.getCurrentState();
    }

    public void routeTo(Identifier state) {
        machine.transitionTo(state);
    }

    /** The entry point has sent its outcome: the kernel ends when the outcome arrives, nothing moves on. */
    public void complete() {
    }
}
