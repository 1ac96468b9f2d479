package com.velraria.step;

import com.core.message.Message;
import com.velraria.engine.FlowContext;
import com.velraria.routing.Router;

/** One step of the entry point: takes the message, works on the context and moves the router on. */
public interface Step {
    void process(Message message, FlowContext context, Router router);
}
