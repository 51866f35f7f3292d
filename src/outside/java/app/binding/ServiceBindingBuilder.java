/*
 * Collects an interface type and an instance through public fields and turns them into a
 * ServiceBinding.
 */
package app.binding;

public final class ServiceBindingBuilder {

    public Class interfaceType;
    public Object instance;

    /**
     * A null interface is rejected first, then a null instance, each with
     * IllegalArgumentException.
     */
    public final ServiceBinding build() {
        if (interfaceType == null) {
            throw new IllegalArgumentException("the interface parameter cannot be NULL");
        }
        if (instance == null) {
            throw new IllegalArgumentException("the clazz or object parameter must set one");
        }
        return new ServiceBinding(interfaceType, instance);
    }
}
