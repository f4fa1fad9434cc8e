package unnamed;

public final class ResultHolder extends BaseResult implements ResultInterface {

  public Owner owner;

  @Override
  public final Object resolve(Object result) {
    // Ignores the argument and always returns this holder itself.
    return this;
  }
}
