/**
 * Prints Hello from main, beside an empty class Unused.
 */
public class Main {
  public static void main(String[] args) { System.out.println("Hello"); }
}

class Unused { }
