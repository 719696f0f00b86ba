/*
 * Checks that a CommandHub keeps its channels apart: a waiter on appCommands and a waiter on
 * rewardCommand each receive only the event sent on their own channel.
 */
package app.command

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class CommandHubTest {

    @Test
    fun sentCommandReachesItsCollectorsOnly() = runBlocking {
        val hub = CommandHub()
        // UNDISPATCHED runs each async block at once, up to its suspension in first(), so both
        // collectors are already waiting before the sends below.
        val page = async(start = CoroutineStart.UNDISPATCHED) { hub.appCommands.flow.first() }
        val reward = async(start = CoroutineStart.UNDISPATCHED) { hub.rewardCommand.flow.first() }

        hub.appCommands.send(PageEvent.PageIndex("/page/100"))
        hub.rewardCommand.send(AdEvent.AddLookVideoTime("reward", "ad-7"))

        assertEquals(PageEvent.PageIndex("/page/100"), page.await())
        assertEquals(AdEvent.AddLookVideoTime("reward", "ad-7"), reward.await())
    }
}
