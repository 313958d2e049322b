/*
 * Abstract generic base with no fields or methods beyond an empty constructor.
 */
package app.core.data.ref.holder;

public abstract class Holder<T> {

    public Holder() {
        super();
    }

}
