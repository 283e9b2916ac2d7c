/*
 * Shared adapter that adds a MultipartBody.Part to the request data's builder field i.
 */
package unnamed;

import okhttp3.MultipartBody;

public final class MultipartPartAdapter extends CoroutineLauncher {
	public static final MultipartPartAdapter INSTANCE = new MultipartPartAdapter(18);

	@Override
	public final void appendPart(cg1 requestData, Object part) {
		MultipartBody.Part multipartPart = (MultipartBody.Part) part;
		if (multipartPart != null) {
			requestData.i.addPart(multipartPart);
		}
	}

	public MultipartPartAdapter(int i) {
		super(i);
	}
}
