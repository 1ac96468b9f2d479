// Replacement for the merchant backend (https://merchants.example/api/identity and /api/business-attestation):
// business attestations and merchant profiles from the seed, staff (till) sign-in with the seed's staff accounts,
// sales (create, then complete settles the CHK amount at the oracle price into the settlement sudo's ledger; a
// card-present sale only once its payment intent succeeded), the card terminal's location and connection tokens.
// Also the payments API that the SDK stand-in calls (https://payments.example/v1): the sales as payment intents,
// read and confirmed with a connection token issued here.
// ALBEREN_FEATURES_OFF=merchants (or terminal) switches those routes off: they answer 503.
const crypto = require('node:crypto');
const express = require('express');
const { id: keccakText } = require('ethers');
const db = require('./db');

const router = express.Router();
const base = '/api/identity';
const sales = new Map();
const location = 'tml_' + crypto.randomBytes(6).toString('hex');
const tokens = new Set();
const staff = db.seed.staff.map((s) => { const salt = crypto.randomBytes(16); return { ...s, salt, hash: db.hashPin(s.password, salt) }; });
const off = (feature) => (req, res, next) => (db.off(feature) ? db.fail(res, 503, `${feature} is not switched on`) : next());

router.use([`${base}/merchants`, `${base}/merchant-sale`, `${base}/merchant-staff`, '/api/business-attestation'], off('merchants'));
router.use([`${base}/terminal`, '/v1'], off('terminal'));

router.get('/api/business-attestation/:wallet', (req, res) =>
  res.json({ ok: true, attestations: db.attestationsOf(req.params.wallet.toLowerCase()).map(({ wallet, ...a }) => a) }));

router.get(`${base}/merchants/by-wallet/:wallet`, (req, res) => {
  const [m] = db.merchantsOf(req.params.wallet.toLowerCase());
  if (!m) return res.json({ ok: true, isMerchant: false });
  const { wallet, ...merchant } = m;
  res.json({ ok: true, isMerchant: true, merchant });
});

router.post(`${base}/merchant-staff/login`, (req, res) => {
  const s = staff.find((x) => x.email === String(req.body.email || '').toLowerCase());
  if (!s || !crypto.timingSafeEqual(db.hashPin(String(req.body.password || ''), s.salt), s.hash)) return db.fail(res, 401, 'wrong email or password');
  res.json({ ok: true, staffId: s.staffId, displayName: s.displayName, permissions: s.permissions });
});

router.post(`${base}/merchant-sale/create`, (req, res) => {
  const { amountCents, currency, settlementSudoId, orderRef, cardPresent } = req.body;
  if (!Number.isInteger(amountCents) || amountCents <= 0) return db.fail(res, 400, 'amountCents must be a positive whole number');
  if (!db.seed.priceCents[currency]) return db.fail(res, 400, `currency ${currency} not accepted`);
  if (!db.sudos.some((s) => s.sudoId === String(settlementSudoId))) return db.fail(res, 400, 'unknown settlement sudo');
  if (!orderRef) return db.fail(res, 400, 'orderRef missing');
  const id = 'pi_' + crypto.randomBytes(12).toString('hex');
  const clientSecret = `${id}_secret_${crypto.randomBytes(12).toString('hex')}`;
  sales.set(id, { id, clientSecret, status: 'requires_payment_method', amountCents, currency, sudoId: String(settlementSudoId), orderRef, cardPresent: !!cardPresent });
  res.json({ ok: true, paymentIntentId: id, clientSecret });
});

router.post(`${base}/merchant-sale/complete`, (req, res) => {
  const sale = sales.get(req.body.paymentIntentId);
  if (!sale) return db.fail(res, 404, 'unknown paymentIntentId');
  if (sale.cardPresent && sale.status !== 'succeeded') return res.json({ ok: true, paid: false, alreadySettled: false, sudoId: sale.sudoId });
  const alreadySettled = !!sale.txHash;
  if (!alreadySettled) {
    const sudo = db.sudos.find((s) => s.sudoId === sale.sudoId);
    sale.chkAmount = (sale.amountCents / db.seed.priceCents[sale.currency]).toFixed(2);
    sudo.chk = (Number(sudo.chk) + Number(sale.chkAmount)).toFixed(2);
    sale.txHash = keccakText(JSON.stringify(sale));
    sale.ledger = sudo.chk;
  }
  res.json({ ok: true, paid: true, alreadySettled, sudoId: sale.sudoId, txHash: sale.txHash, chkAmount: sale.chkAmount, sudoLedgerCHK: sale.ledger });
});

router.post(`${base}/terminal/location`, (req, res) => res.json({ ok: true, id: location }));
router.post(`${base}/terminal/connection-token`, (req, res) => {
  const secret = 'pst_test_' + crypto.randomBytes(16).toString('hex');
  tokens.add(secret);
  res.json({ ok: true, secret });
});

const intents = '/v1/payment_intents';
const intent = (s) => ({ id: s.id, amount: s.amountCents, currency: s.currency, status: s.status });
router.use(intents, (req, res, next) =>
  (tokens.has((req.get('authorization') || '').replace(/^Bearer /, '')) ? next() : db.fail(res, 401, 'connection token missing or unknown')));
router.get(`${intents}/:id`, (req, res) => {
  const sale = sales.get(req.params.id);
  if (!sale || req.query.client_secret !== sale.clientSecret) return db.fail(res, 404, 'no such payment intent');
  res.json(intent(sale));
});
/** Takes the card data that the reader collected; the intent then succeeds once. */
router.post(`${intents}/:id/confirm`, (req, res) => {
  const sale = sales.get(req.params.id);
  if (!sale) return db.fail(res, 404, 'no such payment intent');
  if (sale.status === 'succeeded') return db.fail(res, 400, 'payment intent already succeeded');
  if (!req.body.payment_method) return db.fail(res, 400, 'no payment method collected');
  Object.assign(sale, { status: 'succeeded', paymentMethod: req.body.payment_method });
  res.json(intent(sale));
});

module.exports = router;
