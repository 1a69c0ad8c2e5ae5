/*
 * A CancellationException that carries a job reference in j and compares by message, job and
 * cause, with an always empty stack trace.
 */
package j7;

import java.util.concurrent.CancellationException;

import kotlin.jvm.internal.Intrinsics;

public final class w0_2 extends CancellationException {

    // <editor-fold defaultstate="collapsed" desc="public final field">

    public final transient v0_2 j;

    // </editor-fold>

    public w0_2(String message, Throwable cause, v0_2 job) {
        // initCause runs only for a non-null cause, so getCause stays null otherwise.
        super(message);
        this.j = job;
        if (cause != null) {
            initCause(cause);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof w0_2) {
                w0_2 that = (w0_2) obj;
                if (Intrinsics.areEqual(that.getMessage(), getMessage()) && Intrinsics.areEqual(that.j, this.j) && Intrinsics.areEqual(that.getCause(), getCause())) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final Throwable fillInStackTrace() {
        // Skipping super.fillInStackTrace means construction never captures the stack, so every
        // instance reports an empty trace.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }

    @Override
    public final int hashCode() {
        String text = this.getMessage();
        // The hash is ((messageHash * 31) + jobHash) * 31 + causeHash, using 0 for a null cause,
        // over the same three values equals compares; message and j must be non-null here.
        Intrinsics.checkNotNull(text);
        int message = text.hashCode() * 31;
        int job = this.j.hashCode();
        int combined = (message + job) * 31;
        Throwable cause = getCause();
        return combined + (cause != null ? cause.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The job is appended after the standard class-and-message text.
        return super.toString() + "; job=" + this.j;
    }
}
