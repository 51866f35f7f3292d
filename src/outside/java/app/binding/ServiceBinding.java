/*
 * Pairs an interface type with the object bound to it. create fills a ServiceBindingBuilder, whose
 * build checks both values before making the binding, while the constructor here accepts them
 * unchecked.
 */
package app.binding;

import app.annotation.ImplMarker;
import app.annotation.ServiceMarker;

public final class ServiceBinding {

    public final Class     interfaceType;
    public final Object    instance;

    public ServiceBinding(Class interfaceType, Object instance) {
        this.interfaceType = interfaceType;
        this.instance = instance;
    }

    public Class<?> getInterface() {
        return interfaceType;
    }
    public Class<?> getType() {
        return null;
    }

    public Object getInstance() {
        return instance;
    }

    /**
     * Returns a builder rather than a binding, so the null checks happen only when build is
     * called.
     */
    public static ServiceBindingBuilder create(Class interfaceType, Object instance) {
        ServiceBindingBuilder builder = new ServiceBindingBuilder();
        builder.interfaceType = interfaceType;
        builder.instance = instance;

        interfaceType.isAnnotationPresent(ServiceMarker.class);
        interfaceType.isAnnotationPresent(ImplMarker.class);
        return builder;
    }
}
