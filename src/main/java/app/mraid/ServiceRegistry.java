/*
 * Exposes one shared ServiceRegistryCompanion instance as the SHARED_INSTANCE constant.
 */
package app.mraid;

public interface ServiceRegistry {

    ServiceRegistryCompanion SHARED_INSTANCE = ServiceRegistryCompanion.INSTANCE;
}
