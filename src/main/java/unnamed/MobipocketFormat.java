/*
 * Mobipocket format: a mobi extension, or a pdb or prc file whose Palm type is BOOKMOBI.
 */
package unnamed;

class MobipocketFormat extends PalmDocFormat
{
  MobipocketFormat()
  {
    super("Mobipocket", "BOOKMOBI");
  }

  @Override
  public boolean matches(FontFace file)
  {
    return ("mobi".equalsIgnoreCase(file.getExtension())) || (super.matches(file));
  }
}
