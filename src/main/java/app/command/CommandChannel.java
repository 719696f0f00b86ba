/*
 * Wraps a MutableSharedFlow as a named command stream: producers call send, which emits without
 * suspending, and consumers collect the read-only flow. The number of active collectors is exposed
 * as a StateFlow.
 */
package app.command;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlow;

import org.jetbrains.annotations.NotNull;

public final class CommandChannel {

    public final String commandName;

    public final MutableSharedFlow channel;

    public final SharedFlow flow;

    public final StateFlow tabsSubscription;

    public CommandChannel(
            @NotNull String commandName,
            int replay,
            int extraBufferCapacity,
            @NotNull BufferOverflow onBufferOverflow) {
        this.commandName = commandName;
        this.channel = SharedFlowKt.MutableSharedFlow(replay, extraBufferCapacity, onBufferOverflow);
        // The read-only view keeps collectors from emitting into the channel.
        this.flow = FlowKt.asSharedFlow(this.channel);
        // Tracks live collectors, updated as they subscribe and cancel.
        this.tabsSubscription = this.channel.getSubscriptionCount();
    }

    @NotNull
    public final SharedFlow getFlow() {
        return this.flow;
    }

    /**
     * Returns false only when a SUSPEND-mode buffer is full; with DROP_OLDEST it drops the oldest
     * value and returns true. With no collectors and replay 0 the value is discarded, yet true is
     * returned.
     */
    public final boolean send(Object commandId) {
        return this.channel.tryEmit(commandId);
    }
}
