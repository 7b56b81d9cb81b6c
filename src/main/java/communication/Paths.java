package communication;

/**
 * Communication points.
 */
public class Paths {
  /**
   * @return Environment of high score service
   */
  public static final Environment getServiceEnvironment() {
    // Creates a new Environment on each call. A missing servicepath property gives a null base,
    // and concatenation then produces URLs starting with "null".
    return new Environment(System.getProperty("servicepath"));
  }

  /**
   * @return Path to home page
   */
  public static final Environment getHomepageEnvironment() {
    // Reads the same property as the service environment.
    return new Environment(System.getProperty("servicepath"));
  }
}
