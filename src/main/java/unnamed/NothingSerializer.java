/*
 * Serializer for kotlin.Nothing: it exposes the shared g11.a descriptor, and both deserialize and
 * serialize always throw wj1, since the type has no values to read or write.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class NothingSerializer implements KSerializer {
	public static final NothingSerializer INSTANCE = new NothingSerializer();
	/**
	 * One descriptor instance is shared by every use of this serializer.
	 */
	public static final g11 DESCRIPTOR = g11.a;

	@Override // kotlinx.serialization.KSerializer
	public final SerialDescriptor getDescriptor() {
		return DESCRIPTOR;
	}

	@Override // kotlinx.serialization.KSerializer
	public final Object deserialize(Decoder decoder) {
		throw new wj1("'kotlin.Nothing' does not have instances");
	}

	@Override // kotlinx.serialization.KSerializer
	public final void serialize(Encoder encoder, Object obj) {
		throw new wj1("'kotlin.Nothing' cannot be serialized");
	}
}
