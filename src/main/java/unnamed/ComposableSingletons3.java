/*
 * Builds 57 shared composable lambdas once, when the class is first initialised, and exposes each
 * as a final static field. Each field wraps an instance of po, to or yo made with a selector
 * number, through composableLambdaInstance with a fixed integer key and tracking turned off.
 * Nothing is created per call, so every reader of a field gets the same lambda object. Each
 * class-and-selector pair appears exactly once in the block, so no two fields wrap the same body
 * object.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Abstract and holding only static members, so it cannot be instantiated directly and acts purely
 * as a holder.
 */
public abstract class ComposableSingletons3 {
   /**
    * Fields are declared in text order (0, 1, 10, 11 and so on) but assigned in numeric order
    * below; declaration order has no effect because all of them are set in the static block.
    */
   public static final ComposableLambda lambda0;
   public static final ComposableLambda lambda1;
   public static final ComposableLambda lambda10;
   public static final ComposableLambda lambda11;
   public static final ComposableLambda lambda12;
   public static final ComposableLambda lambda13;
   public static final ComposableLambda lambda14;
   public static final ComposableLambda lambda15;
   public static final ComposableLambda lambda16;
   public static final ComposableLambda lambda17;
   public static final ComposableLambda lambda18;
   public static final ComposableLambda lambda19;
   public static final ComposableLambda lambda2;
   public static final ComposableLambda lambda20;
   public static final ComposableLambda lambda21;
   public static final ComposableLambda lambda22;
   public static final ComposableLambda lambda23;
   public static final ComposableLambda lambda24;
   public static final ComposableLambda lambda25;
   public static final ComposableLambda lambda26;
   public static final ComposableLambda lambda27;
   public static final ComposableLambda lambda28;
   public static final ComposableLambda lambda29;
   public static final ComposableLambda lambda3;
   public static final ComposableLambda lambda30;
   public static final ComposableLambda lambda31;
   public static final ComposableLambda lambda32;
   public static final ComposableLambda lambda33;
   public static final ComposableLambda lambda34;
   public static final ComposableLambda lambda35;
   public static final ComposableLambda lambda36;
   public static final ComposableLambda lambda37;
   public static final ComposableLambda lambda38;
   public static final ComposableLambda lambda39;
   public static final ComposableLambda lambda4;
   public static final ComposableLambda lambda40;
   public static final ComposableLambda lambda41;
   public static final ComposableLambda lambda42;
   public static final ComposableLambda lambda43;
   public static final ComposableLambda lambda44;
   public static final ComposableLambda lambda45;
   public static final ComposableLambda lambda46;
   public static final ComposableLambda lambda47;
   public static final ComposableLambda lambda48;
   public static final ComposableLambda lambda49;
   public static final ComposableLambda lambda5;
   public static final ComposableLambda lambda50;
   public static final ComposableLambda lambda51;
   public static final ComposableLambda lambda52;
   public static final ComposableLambda lambda53;
   public static final ComposableLambda lambda54;
   public static final ComposableLambda lambda55;
   public static final ComposableLambda lambda56;
   public static final ComposableLambda lambda6;
   public static final ComposableLambda lambda7;
   public static final ComposableLambda lambda8;
   public static final ComposableLambda lambda9;


   static {
      // Arguments are the key, the tracked flag and the body. The key is passed as the library's
      // key parameter, so changing it gives the lambda a different identity in composition. If any
      // body constructor here throws, class initialisation fails with ExceptionInInitializerError
      // and later uses of the class fail too.
      lambda0 = ComposableLambdaKt.composableLambdaInstance(-553594989, false, new po(14));
      lambda1 = ComposableLambdaKt.composableLambdaInstance(-1854729559, false, new po(16));
      lambda2 = ComposableLambdaKt.composableLambdaInstance(56384553, false, new po(23));
      // First to-based body, selector 14; the to selectors used in this block run from 5 to 28.
      lambda3 = ComposableLambdaKt.composableLambdaInstance(1077091971, false, new to(14));
      // First yo-based body, selector 7; the yo selectors used in this block run from 0 to 16,
      // while po uses 14 to 29.
      lambda4 = ComposableLambdaKt.composableLambdaInstance(-1861545161, false, new yo(7));
      lambda5 = ComposableLambdaKt.composableLambdaInstance(-2107166135, false, new yo(13));
      lambda6 = ComposableLambdaKt.composableLambdaInstance(-903891782, false, new to(23));
      lambda7 = ComposableLambdaKt.composableLambdaInstance(377081107, false, new yo(14));
      lambda8 = ComposableLambdaKt.composableLambdaInstance(-190746161, false, new to(24));
      lambda9 = ComposableLambdaKt.composableLambdaInstance(956554204, false, new to(25));
      lambda10 = ComposableLambdaKt.composableLambdaInstance(469052731, false, new po(20));
      lambda11 = ComposableLambdaKt.composableLambdaInstance(8836285, false, new po(28));
      lambda12 = ComposableLambdaKt.composableLambdaInstance(-1732677660, false, new yo(4));
      lambda13 = ComposableLambdaKt.composableLambdaInstance(-1619050778, false, new yo(11));
      lambda14 = ComposableLambdaKt.composableLambdaInstance(875846774, false, new to(26));
      lambda15 = ComposableLambdaKt.composableLambdaInstance(-1853160080, false, new to(27));
      lambda16 = ComposableLambdaKt.composableLambdaInstance(598118706, false, new to(28));
      lambda17 = ComposableLambdaKt.composableLambdaInstance(2026872747, false, new yo(15));
      lambda18 = ComposableLambdaKt.composableLambdaInstance(-1298820887, false, new yo(16));
      lambda19 = ComposableLambdaKt.composableLambdaInstance(1126920335, false, new po(15));
      lambda20 = ComposableLambdaKt.composableLambdaInstance(-1647778483, false, new po(17));
      // lambda21 to lambda25 take the consecutive to selectors 5 through 9.
      lambda21 = ComposableLambdaKt.composableLambdaInstance(375339422, false, new to(5));
      lambda22 = ComposableLambdaKt.composableLambdaInstance(-800478872, false, new to(6));
      lambda23 = ComposableLambdaKt.composableLambdaInstance(2021967808, false, new to(7));
      lambda24 = ComposableLambdaKt.composableLambdaInstance(781615675, false, new to(8));
      lambda25 = ComposableLambdaKt.composableLambdaInstance(1560123290, false, new to(9));
      // lambda26 to lambda30 use po selectors 18, 19, 21, 22 and 24; po 20 and 23 belong to
      // lambda10 and lambda2.
      lambda26 = ComposableLambdaKt.composableLambdaInstance(-493969757, false, new po(18));
      lambda27 = ComposableLambdaKt.composableLambdaInstance(-1442021723, false, new po(19));
      lambda28 = ComposableLambdaKt.composableLambdaInstance(-16111905, false, new po(21));
      lambda29 = ComposableLambdaKt.composableLambdaInstance(1725250747, false, new po(22));
      lambda30 = ComposableLambdaKt.composableLambdaInstance(-475207949, false, new po(24));
      lambda31 = ComposableLambdaKt.composableLambdaInstance(742770827, false, new to(10));
      lambda32 = ComposableLambdaKt.composableLambdaInstance(1501954329, false, new to(11));
      lambda33 = ComposableLambdaKt.composableLambdaInstance(1243887537, false, new po(25));
      lambda34 = ComposableLambdaKt.composableLambdaInstance(-957052632, false, new po(26));
      lambda35 = ComposableLambdaKt.composableLambdaInstance(-749665620, false, new po(27));
      lambda36 = ComposableLambdaKt.composableLambdaInstance(-295042, false, new to(12));
      lambda37 = ComposableLambdaKt.composableLambdaInstance(-465339387, false, new po(29));
      lambda38 = ComposableLambdaKt.composableLambdaInstance(-1303652263, false, new to(13));
      // lambda39 holds yo selector 0, the lowest yo selector in the block.
      lambda39 = ComposableLambdaKt.composableLambdaInstance(468597001, false, new yo(0));
      // lambda40 to lambda42 take to selectors 15 to 17; to 14 sits with lambda3.
      lambda40 = ComposableLambdaKt.composableLambdaInstance(-1540434047, false, new to(15));
      lambda41 = ComposableLambdaKt.composableLambdaInstance(-1668230624, false, new to(16));
      lambda42 = ComposableLambdaKt.composableLambdaInstance(-1796027201, false, new to(17));
      // lambda43 to lambda45 take yo selectors 1 to 3.
      lambda43 = ComposableLambdaKt.composableLambdaInstance(626530679, false, new yo(1));
      lambda44 = ComposableLambdaKt.composableLambdaInstance(-374525192, false, new yo(2));
      lambda45 = ComposableLambdaKt.composableLambdaInstance(1288487537, false, new yo(3));
      lambda46 = ComposableLambdaKt.composableLambdaInstance(-813381439, false, new to(18));
      lambda47 = ComposableLambdaKt.composableLambdaInstance(1451379346, false, new to(19));
      lambda48 = ComposableLambdaKt.composableLambdaInstance(-1093441460, false, new yo(5));
      lambda49 = ComposableLambdaKt.composableLambdaInstance(995883469, false, new yo(6));
      lambda50 = ComposableLambdaKt.composableLambdaInstance(-637320890, false, new yo(8));
      lambda51 = ComposableLambdaKt.composableLambdaInstance(1685892459, false, new to(20));
      lambda52 = ComposableLambdaKt.composableLambdaInstance(-685389637, false, new yo(9));
      lambda53 = ComposableLambdaKt.composableLambdaInstance(-1390188265, false, new to(21));
      lambda54 = ComposableLambdaKt.composableLambdaInstance(-1734862004, false, new yo(10));
      lambda55 = ComposableLambdaKt.composableLambdaInstance(492482253, false, new yo(12));
      // Last assignment. A new field needs its own line in this block, since a final static field
      // left unassigned does not compile.
      lambda56 = ComposableLambdaKt.composableLambdaInstance(-1331901525, false, new to(22));
   }
}
