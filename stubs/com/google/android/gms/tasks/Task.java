// Stand-in for Google Play services tasks (play-services-tasks; the stand-ins for sign-in and Firebase need it): Task.
package com.google.android.gms.tasks;

/**
 * The result of an asynchronous operation.
 */
public abstract class Task<TResult> {
    public Task() {
    }

    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract boolean isCanceled();

    /** The result; throws RuntimeExecutionException when the task failed. */
    public abstract TResult getResult();

    /** The result; throws the failure when it is of the given type. */
    public abstract <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X;

    public abstract Exception getException();

    /** The listener is called on the main thread once the task is complete. */
    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);
}
