/*
 * A channel flow that merges several flows into one producer channel by collecting each flow in
 * its own launched coroutine, all sending through one shared wrapper of the producer scope. create
 * copies the same flow list with new buffering settings, and produceIn builds the buffered channel
 * and starts the producer coroutine whose work reaches collectTo.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.channels.ReceiveChannel;
import kotlinx.coroutines.flow.Flow;

public final class CollectFlowsChannelFlow extends ChannelFlow {
    public final Iterable flows;
    /**
     * Kept separately so produceIn can build its channel with the same overflow strategy passed to
     * the parent.
     */
    private final OverflowStrategy bufferOverflow;

    public CollectFlowsChannelFlow(Iterable iterable, CoroutineContext coroutineContext, int i, OverflowStrategy overflowStrategy) {
        super(coroutineContext, i, overflowStrategy);
        this.flows = iterable;
        this.bufferOverflow = overflowStrategy;
    }

    @Override
    public final Object collectTo(ProducerScope producerScope, Continuation continuation) {
        // A single wrapper is shared by every collector, so all emissions reach the same producer
        // channel.
        SharedChannel sharedChannel = new SharedChannel(producerScope);
        for (Flow flow : (Iterable<Flow>) this.flows) {
            CoroutineLauncher.launch(producerScope, null, null, new ResumableTask(flow, sharedChannel, null, 3), 3);
        }
        // Returns as soon as every flow has been launched, without waiting for them; an empty flow
        // list launches nothing.
        return UnitValue.INSTANCE;
    }

    @Override
    public final ChannelFlow create(CoroutineContext coroutineContext, int i, OverflowStrategy overflowStrategy) {
        return new CollectFlowsChannelFlow(this.flows, coroutineContext, i, overflowStrategy);
    }

    @Override
    public final ReceiveChannel produceIn(CoroutineScope coroutineScope) {
        ResumableTask resumableTask = new ResumableTask(this, null, 1);
        BufferChannel channel = MathUtils.createChannel(this.capacity, 4, this.bufferOverflow);
        CoroutineContext newCoroutineContext = CoroutineContexts.newCoroutineContext(coroutineScope, this.context);
        ProducerCoroutine producerCoCoroutine = new ProducerCoroutine(newCoroutineContext, channel);
        producerCoCoroutine.start(CoroutineStart.DEFAULT, producerCoCoroutine, resumableTask);
        return producerCoCoroutine;
    }
}
