/*
 * Runs one of several screen actions as a hand-built suspend state machine; caseId picks the body:
 * gesture loops (0 and 4), sound selection (1), social login (2), work deletion (3), and report
 * withdrawal for any other value. The secondary constructors map their typed arguments onto the
 * generic slots, and invoke builds a fresh copy through create before running invokeSuspend with a
 * Unit result. Each body starts at most one suspending call. It sets label to 1 first, so a later
 * resume re-enters the same branch and reads the result instead of starting the call again. Every
 * case that can show a toast expects a Context in one of its slots and shows the toast on the
 * resuming thread.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import android.widget.Toast

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.IntSize

import com.lanbevik.base.social.SocialAuthResult
import com.lanbevik.pindou.success.network.DeleteMyWorkData
import com.lanbevik.pindou.success.network.PindouRepository
import com.lanbevik.pindou.success.network.ReportData
import com.lanbevik.pindou.success.network.WorkData

import java.io.File

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Shared coroutine body for several screen actions; [caseId] selects which one runs.
 */
class WorkActionCoroutine(
	val firstArg: Any?,
	val secondArg: Any?,
	val thirdArg: Any?,
	val fourthArg: Any?,
	val stateArg: State<*>?,
	completion: Continuation<Any?>?,
	val caseId: Int
) : LoaderContinuation(2, completion), Function2<Any?, Any?, Any?> {

	/**
	 * 0 means the suspending call has not been started yet, and 1 means it has been started;
	 * invokeSuspend rejects any other value.
	 */
	var label: Int = 0
	/**
	 * Holds the first invoke argument, such as the PointerInputScope for cases 0 and 4, or for
	 * case 2 the auth result set by the constructor. Every case except 2 clears it before
	 * suspending.
	 */
	var receiver: Any? = null

	/**
	 * Case 1: sound, loading state, context, scope and selection state fill the first argument
	 * slot through stateArg in that order.
	 */
	constructor(
		sound: SoundItem,
		loadingState: MutableState<*>,
		context: Context,
		scope: CoroutineScope,
		selectionState: MutableState<*>,
		completion: Continuation<Any?>?
	) : this(sound, loadingState, context, scope, selectionState, completion, 1)

	/**
	 * Case 4: readState and floatState take the third and fourth slots, and extraState goes into
	 * stateArg.
	 */
	constructor(
		bitmap: Bitmap?,
		mutableState: MutableState<*>,
		extraState: State<*>,
		readState: State<*>,
		floatState: MutableFloatState,
		completion: Continuation<Any?>?
	) : this(bitmap, mutableState, readState, floatState, extraState, completion, 4)

	/**
	 * Case 2 shifts the arguments one slot left, so the context comes first and busyState sits in
	 * stateArg. The auth result is kept in receiver rather than in a slot.
	 */
	constructor(
		authResult: SocialAuthResult,
		context: Context,
		statusState: MutableState<*>,
		onLoggedIn: Function0<*>,
		handledState: MutableState<*>,
		busyState: MutableState<*>,
		completion: Continuation<Any?>?
	) : this(context, statusState, onLoggedIn, handledState, busyState, completion, 2) {
		receiver = authResult
	}

	override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
		val copy = WorkActionCoroutine(
			firstArg,
			secondArg,
			thirdArg,
			fourthArg,
			stateArg,
			completion as Continuation<Any?>,
			caseId
		)
		// Case 2 must keep the auth result captured at construction, because its invoke argument
		// is not that result.
		copy.receiver = if (caseId == 2) receiver else value
		return copy as Continuation<Unit>
	}

	override fun invoke(p1: Any?, p2: Any?): Any? {
		// Each invoke runs on a new copy with label 0, so one instance can start the action many
		// times.
		return (create(p1, p2 as Continuation<*>) as WorkActionCoroutine).invokeSuspend(Result.success(Unit))
	}

	override fun invokeSuspend(result: Result<Any?>): Any? {
		if (label != 0 && label != 1) {
			error("call to 'resume' before 'invoke' with coroutine")
		}

		when (caseId) {
			0 -> {
				if (label == 0) {
					result.getOrThrow()
					val scope = receiver as PointerInputScope
					val bitmap = firstArg as Bitmap?
					val rect = secondArg as RectF
					val onTap = thirdArg as Function1<PixelSample, Unit>
					val onDrag = fourthArg as Function1<ImageTransform, Unit>
					// The handler gets the bitmap, the target rect, the tap and drag callbacks,
					// and the current transform state.
					val handler = TransformGestureHandler(bitmap, rect, onTap, onDrag, stateArg as State<ImageTransform>)
					receiver = null
					label = 1
					val gestures: suspend PointerInputScope.() -> Unit = {
						awaitEachGesture { with(handler) { invoke() } }
					}
					// This object is the continuation for the gesture loop. If the loop suspends,
					// a later resume lands in the label 1 branch, which only rethrows a failure.
					if (gestures.startCoroutineUninterceptedOrReturn(scope, this as Continuation<Unit>) == COROUTINE_SUSPENDED) {
						return COROUTINE_SUSPENDED
					}
				} else {
					result.getOrThrow()
				}
				return Unit
			}
			1 -> {
				val loadingState = secondArg as MutableState<Any?>
				val context = thirdArg as Context
				val sound = firstArg as SoundItem
				val scope = fourthArg as CoroutineScope
				val selectionState = stateArg as MutableState<Any?>
				if (label == 0) {
					result.getOrThrow()
					// Records the sound id as loading; it is reset to null at the end on success
					// or on an ordinary failure.
					loadingState.value = sound.id
				}
				// outcome is either the downloaded File or a Result.failure that wraps the error,
				// so the success and failure blocks below never both run.
				val outcome = try {
					if (label == 0) {
						receiver = null
						label = 1
						val selectCall: suspend () -> Any? = { ImmersiveSoundManager.selectSound(context, sound) }
						val downloaded = selectCall.startCoroutineUninterceptedOrReturn(this as Continuation<Any?>)
						if (downloaded === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
						downloaded as File
					} else {
						result.getOrThrow() as File
					}
				} catch (e: Throwable) {
					// Cancellation propagates instead of producing a toast, and rethrowing it
					// skips the reset of loadingState.
					if (e is CancellationException) throw e
					Result.failure<Nothing>(e)
				}
				if (outcome !is Result<*>) {
					// On success it launches reportDailyImmersion in the given scope, shows a
					// toast whose text depends on requiresVip, and clears the selection.
					scope.launch(block = reportDailyImmersion)
					Toast.makeText(
						context,
						if (sound.requiresVip) "\u97f3\u6548\u5df2\u89e3\u9501\u5e76\u4e0b\u8f7d" else "\u97f3\u6548\u5df2\u4e0b\u8f7d\u5e76\u542f\u7528",
						Toast.LENGTH_SHORT
					).show()
					selectionState.value = null
				}
				val failure = (outcome as? Result<*>)?.exceptionOrNull()
				if (failure != null) {
					val message = failure.message
					// Uses a fixed fallback text when the exception carries no message.
					Toast.makeText(context, message ?: "\u97f3\u6548\u4e0b\u8f7d\u5931\u8d25", Toast.LENGTH_SHORT).show()
				}
				loadingState.value = null
				return Unit
			}
			2 -> {
				val context = firstArg as Context
				val busyState = stateArg as MutableState<Any?>
				val statusState = secondArg as MutableState<Any?>
				try {
					if (label == 0) {
						result.getOrThrow()
						// The status text is set before the login call starts, so it is already
						// showing while the call is suspended.
						statusState.value = "\u767b\u5f55\u4e2d..."
						val authResult = receiver as SocialAuthResult
						label = 1
						val loginCall: suspend () -> Any? = { AppMmkvStore.socialLogin(authResult) }
						if (loginCall.startCoroutineUninterceptedOrReturn(this as Continuation<Any?>) == COROUTINE_SUSPENDED) {
							return COROUTINE_SUSPENDED
						}
					} else {
						result.getOrThrow()
					}
					Toast.makeText(context, "\u767b\u5f55\u6210\u529f", Toast.LENGTH_SHORT).show()
					// Reached only after the login call succeeded, either directly or through a
					// resume.
					val onLoggedIn = thirdArg as Function0<Unit>
					val handledState = fourthArg as MutableState<Any?>
					// Only run the follow-up once
					if (!(handledState.value as Boolean)) {
						// handledState must hold a non-null Boolean, because a null value would
						// fail the cast above.
						handledState.value = true
						onLoggedIn.invoke()
					}
				} catch (error: Throwable) {
					if (error is CancellationException) throw error
					// If showing the error toast throws, busyState is still cleared before that
					// exception leaves.
					try {
						val message = error.message
						Toast.makeText(context, message ?: "\u767b\u5f55\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", Toast.LENGTH_SHORT).show()
					} catch (toastError: Throwable) {
						busyState.value = false
						throw toastError
					}
				}
				// Clears the busy flag after a success or after an error that was shown in a
				// toast.
				busyState.value = false
				return Unit
			}
			3 -> {
				val context = thirdArg as Context
				val data = secondArg as WorkData
				val deletingState = firstArg as MutableState<Any?>
				val worksState = fourthArg as MutableState<Any?>
				val countState = stateArg as MutableLongState
				if (label == 0) {
					result.getOrThrow()
					deletingState.value = true
				}
				val outcome = try {
					if (label == 0) {
						val id = data.id
						receiver = null
						label = 1
						val deleteCall: suspend () -> Any? = { PindouRepository.deleteMyWork(id) }
						val deleted = deleteCall.startCoroutineUninterceptedOrReturn(this as Continuation<Any?>)
						if (deleted === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
						deleted as DeleteMyWorkData
					} else {
						result.getOrThrow() as DeleteMyWorkData
					}
				} catch (e: Throwable) {
					if (e is CancellationException) throw e
					Result.failure<Nothing>(e)
				}
				if (outcome !is Result<*>) {
					// Builds a new list that leaves out every entry with the deleted id. For
					// example, ids [3, 5, 3] with 3 deleted give [5].
					val list = ArrayList<Any?>()
					for (item in (worksState.value as List<*>)) {
						if ((item as WorkData).id == data.id) continue
						list.add(item)
					}
					worksState.value = list
					// The count drops by one but is clamped at zero, so 4 becomes 3 and 0 stays 0.
					val remaining = countState.longValue - 1L
					countState.longValue = if (remaining < 0L) 0L else remaining
					Toast.makeText(context, "\u4f5c\u54c1\u5df2\u5220\u9664", Toast.LENGTH_SHORT).show()
				}
				val failure = (outcome as? Result<*>)?.exceptionOrNull()
				if (failure != null) {
					val message = failure.message
					Toast.makeText(context, message ?: "\u5220\u9664\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5", Toast.LENGTH_SHORT).show()
				}
				// Runs on both success and ordinary failure, but not on cancellation.
				deletingState.value = false
				return Unit
			}
			4 -> {
				if (label == 0) {
					result.getOrThrow()
					val bitmap = firstArg as Bitmap?
					if (bitmap != null) {
						val scope = receiver as PointerInputScope
						val mutableState = secondArg as MutableState<IntSize>
						val readState = thirdArg as State<(Float, Float) -> Unit>
						val floatState = fourthArg as MutableFloatState
						// The task gets the bitmap, the size state, the stateArg float, the
						// callback state and the mutable float state.
						val gesture = PinchZoomGestureTask(bitmap, mutableState, stateArg as State<Float>, readState, floatState)
						receiver = null
						label = 1
						val gestures: suspend PointerInputScope.() -> Unit = {
							awaitEachGesture { with(gesture) { run() } }
						}
						if (gestures.startCoroutineUninterceptedOrReturn(scope, this as Continuation<Unit>) == COROUTINE_SUSPENDED) {
							return COROUTINE_SUSPENDED
						}
					}
				} else {
					result.getOrThrow()
				}
				return Unit
			}
			else -> {
				val context = secondArg as Context
				val scope = thirdArg as CoroutineScope
				val reportListState = fourthArg as MutableState<Any?>
				val reportStatusState = stateArg as MutableState<Any?>
				// The default branch withdraws a report. Like the other network cases, it turns
				// any non-cancellation error into a Result.failure.
				val outcome = try {
					if (label == 0) {
						result.getOrThrow()
						val data = firstArg as ReportData
						val id = data.id
						receiver = null
						label = 1
						val withdrawCall: suspend () -> Any? = { PindouRepository.withdrawReport(id) }
						val withdrawn = withdrawCall.startCoroutineUninterceptedOrReturn(this as Continuation<Any?>)
						if (withdrawn === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
						withdrawn as ReportData
					} else {
						result.getOrThrow() as ReportData
					}
				} catch (e: Throwable) {
					if (e is CancellationException) throw e
					Result.failure<Nothing>(e)
				}
				if (outcome !is Result<*>) {
					Toast.makeText(context, "\u5df2\u64a4\u56de\u4e3e\u62a5", Toast.LENGTH_SHORT).show()
					// After a successful withdrawal, it reloads the report list in a new coroutine
					// on the given scope and passes in the status and list states.
					scope.launch { SuspendActionTask().loadReports(context, reportStatusState as MutableState<Boolean>, reportListState as MutableState<List<ReportData>>) }
				}
				val failure = (outcome as? Result<*>)?.exceptionOrNull()
				if (failure != null) {
					val message = failure.message
					// Falls back to a fixed text when the error has no message; this case has no
					// loading flag to reset.
					Toast.makeText(context, message ?: "\u64a4\u56de\u5931\u8d25", Toast.LENGTH_SHORT).show()
				}
				return Unit
			}
		}
	}
}
