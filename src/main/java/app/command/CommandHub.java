/*
 * Holds two separate command channels, one for app commands and one for reward commands.
 */
package app.command;

import kotlinx.coroutines.channels.BufferOverflow;

public final class CommandHub {

    /**
     * Replay 0 with 16 buffer slots: commands sent before anyone collects are lost, and a
     * seventeenth pending command evicts the oldest.
     */
    public final CommandChannel appCommands = new CommandChannel(
            "AppCommands",
            0,
            16,
            BufferOverflow.DROP_OLDEST
    );

    public final CommandChannel rewardCommand = new CommandChannel(
            "RewardCommand",
            0,
            16,
            BufferOverflow.DROP_OLDEST
    );

    public final CommandChannel getAppCommands() {
        return this.appCommands;
    }

    public final CommandChannel getRewardCommand() {
        return this.rewardCommand;
    }
}
