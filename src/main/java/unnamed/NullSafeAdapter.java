/*
 * Wraps another JsonSerializer so that null never reaches the delegate in either direction. A null
 * token is read as null, and a null value is written as a JSON null.
 */
package unnamed;

public final class NullSafeAdapter extends JsonSerializer {

  public final JsonSerializer delegate;

  public NullSafeAdapter(JsonSerializer delegate) {
    this.delegate = delegate;
  }

  @Override public final Object read(JsonReader in) {
    // Token code 9 marks a null value.
    if (in.peek() == 9) {
      // Consumes the null token, so the reader is positioned after it when null is returned.
      in.nextNull();
      return null;
    }
    return delegate.read(in);
  }

  @Override public final void write(JsonWriter out, Object value) {
    if (value == null) {
      out.nullValue();
      return;
    }
    delegate.write(out, value);
  }

  @Override
  public final String toString() {
    return delegate + ".nullSafe()";
  }
}
