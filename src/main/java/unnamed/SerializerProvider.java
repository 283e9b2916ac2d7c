/*
 * A serializer source that keeps a ProviderConfig and answers each serializerFor request by
 * passing the list to SavedStateConfig_androidKt.a, then casting the result to KSerializer.
 */
package unnamed;

import androidx.savedstate.serialization.SavedStateConfig_androidKt;

import java.util.List;

import kotlinx.serialization.KSerializer;

public final class SerializerProvider extends SerializerSource {
    public final ProviderConfig config;

    public SerializerProvider(ProviderConfig config) {
        this.config = config;
    }

    @Override
    public final KSerializer serializerFor(List list) {
        return (KSerializer) SavedStateConfig_androidKt.a(list);
    }
}
