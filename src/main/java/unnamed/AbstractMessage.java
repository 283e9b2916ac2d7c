/*
 * Empty abstract MessageLite base; both constructors do nothing, ignoring the int.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite;

public abstract class AbstractMessage implements MessageLite {
	public AbstractMessage() {
	}

	public AbstractMessage(int i) {
	}
}
