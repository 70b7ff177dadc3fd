// Stand-in for com.google.firebase.firestore.FieldValue (firebase-firestore, not served here):
// sentinels that the in-memory store resolves when it applies a write.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.List;

/**
 * Only delete, serverTimestamp and arrayUnion have public factories here, whereas the real
 * FieldValue also offers arrayRemove and increment.
 */
public abstract class FieldValue {

    FieldValue() {
    }

    static final class DeleteFieldValue extends FieldValue {
    }

    static final class ServerTimestampFieldValue extends FieldValue {
    }

    static final class ArrayUnionFieldValue extends FieldValue {
        final List<Object> elements;

        ArrayUnionFieldValue(List<Object> elements) {
            this.elements = elements;
        }
    }

    static final class ArrayRemoveFieldValue extends FieldValue {
        final List<Object> elements;

        ArrayRemoveFieldValue(List<Object> elements) {
            this.elements = elements;
        }
    }

    static final class NumericIncrementFieldValue extends FieldValue {
        final Number operand;

        NumericIncrementFieldValue(Number operand) {
            this.operand = operand;
        }
    }

    @NonNull
    public static FieldValue delete() {
        return new DeleteFieldValue();
    }

    @NonNull
    public static FieldValue serverTimestamp() {
        return new ServerTimestampFieldValue();
    }

    @NonNull
    public static FieldValue arrayUnion(@NonNull Object... elements) {
        return new ArrayUnionFieldValue(Arrays.asList(elements));
    }
}
