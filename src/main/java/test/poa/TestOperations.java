package test.poa;

public interface TestOperations
{
  void aMethod ();
} // interface TestOperations
