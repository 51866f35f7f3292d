/*
 * Abstract view of an asynchronous result: register failure and success listeners, then read the
 * exception or the result.
 */
package tasks;

import taskimpl.TaskImpl;

public abstract class Task {
   public abstract TaskImpl addOnFailureListener(OnFailureListener onFailureListener);

   public abstract TaskImpl addOnSuccessListener(OnSuccessListener onSuccessListener);

   public abstract Exception getException();

   public abstract Object getResult();
}
