/*
 * One node of the state machine: an identifier, a table from message id to listener, and optional
 * entry and exit listeners that StateMachine calls during transitions. addHandler returns the
 * state, so handlers can be chained while building it. A static counter also lets getStartUptime
 * cache the process start uptime across calls.
 */
package com.s.gw;

import com.core.transport.Transport;

import java.util.HashMap;
import java.util.Map;

public class State {
    public static int counter;
    public static int lastUptime;
    public com.s.logging.Logger logger = com.s.logging.Logger.create(this);
    

    public com.core.ids.Identifier id;
    private com.core.listener.MessageListener exitListener;
    public com.core.listener.MessageListener entryListener;
    
    /**
     * Package-private so StateMachine.onMessage can look up the listener for an incoming message
     * id. Adding a second handler for the same id replaces the first.
     */
    Map<com.core.ids.Identifier, com.core.listener.MessageListener> handlers;

    public State(com.core.ids.Identifier id) {
           	this.id = id;
           	this.handlers = new HashMap<com.core.ids.Identifier, com.core.listener.MessageListener>();
    }

    public final State addHandler(com.core.ids.Identifier messageId, com.core.listener.MessageListener listener) {
        handlers.put(messageId, listener);
        return this;
    }

    public final void onEntry(Transport transport, Machine stateMachine) {
        String stateName = this.id.value;
        StringBuilder builder = new StringBuilder(34).append("State id =");
        builder.append(stateName);
        builder.append(" onEntry");
        // Entry and exit listeners receive a null message, because they run for a transition
        // rather than for a received message.
        if (this.entryListener != null) {
            this.entryListener.handle(null, transport, stateMachine);
        }
    }

    public final void onExit(Transport transport, Machine stateMachine) {
 
        String stateName = this.id.value;
        StringBuilder builder = new StringBuilder(33).append("State id =");
        builder.append(stateName);
        builder.append(" onExit");
        if (this.exitListener != null) {
            this.exitListener.handle(null, transport, stateMachine);
        }
    }

    // Re-reads the process start uptime only once every 8421448 calls.
    public final static int getStartUptime() {
        // Only a count of 0 reads the clock. For example, the first call (counter 0) refreshes
        // lastUptime, and the next 8421447 calls return the cached value.
        int heartBeat = counter % 8421448;
        counter++;
        if (heartBeat == 0)

        {
            // The long millisecond value is narrowed to int before it is cached.
            int timeElapsed = (int) android.os.Process.getStartUptimeMillis();
            lastUptime = timeElapsed;
            return lastUptime;

        } else
            return lastUptime;
    }
}
