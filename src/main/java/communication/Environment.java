package communication;

/**
 * Representation of URL environment to decide which communication to use.
 */
public class Environment {
  /** Base URL to communicate with */
  private String base;

  /**
   * Constructs {@link Environment}.
   * 
   * @param baseUrl The relevant base URL
   */
  public Environment(String baseUrl) {
    // Endpoint names are appended directly, so the base must end with a path separator.
    this.base = baseUrl;
  }

  /**
   * @return Base URL
   */
  public String getBase() {
    return base;
  }
}
