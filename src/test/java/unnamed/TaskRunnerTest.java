/*
 * Running a TaskRunner must hand its provider to the handler waiting in a PendingProvider and also
 * make that provider the slot's delegate.
 */
package unnamed;

import static org.junit.Assert.assertSame;

import org.junit.Test;

public class TaskRunnerTest {
    @Test
    public void provideHandsTheProviderToTheWaitingHandler() {
        PendingProvider slot = new PendingProvider();
        InstanceProvider[] handed = new InstanceProvider[1];
        slot.pendingHandler = provider -> handed[0] = provider;
        InstanceProvider provider = () -> "instance";
        new TaskRunner(slot, provider, (byte) 0).run();
        assertSame(provider, handed[0]);
        assertSame(provider, slot.delegate);
    }
}
