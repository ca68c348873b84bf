/*
 * Builds the root data binding mapper by registering the app module's mapper once in the
 * constructor; lookups then go through the merged mapper.
 */
package androidx.databinding;

/**
 * The merged mapper that DataBindingUtil loads by this name. It starts from the app module's
 * mapper; MergedDataBinderMapper then adds the mappers that mapper lists in collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.prirevo.app.DataBinderMapperImpl());
  }
}
