package unnamed;

/** Creates view models: from the class token with extras, else from the Java class with extras, else from the class alone. */
public interface ModelFactory {
    ScopedModel create(TypeToken modelClass, ExtrasMap extras);

    ScopedModel createForClass(Class modelClass, ExtrasMap extras);

    ScopedModel createDefault(Class modelClass);
}
